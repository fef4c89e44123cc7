// Stand-in for the SDK framework (lyn.com.sdklib): an extension that the game calls by name.
package lyn.com.sdklib;

public interface ExtInterface {
    String execute(String param);
}
