// Stand-in for com.dueeeke.videocontroller.ControllerResolution (private player fork, not served):
// one definition (e.g. "高清") offered in the resolution options of the live player.
package com.dueeeke.videocontroller;

public class ControllerResolution {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
