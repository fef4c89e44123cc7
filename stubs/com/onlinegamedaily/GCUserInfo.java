// Stand-in for the publisher SDK's signed-in user.
package com.onlinegamedaily;

public class GCUserInfo {
    public String sid;
}
