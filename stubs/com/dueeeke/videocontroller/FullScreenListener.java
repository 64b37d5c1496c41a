// Stand-in for com.dueeeke.videocontroller.FullScreenListener (private player fork, not served):
// told when the controller takes its player into or out of full screen.
package com.dueeeke.videocontroller;

public interface FullScreenListener {

    void openFullScreen();

    void closeFullScreen();
}
