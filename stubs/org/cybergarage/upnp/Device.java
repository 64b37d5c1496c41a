// Stand-in for org.cybergarage.upnp.Device (UPnP library, not served): a UPnP (DLNA) device found
// on the network. The app only names the type in its cast callbacks; the stand-in cast finds no
// devices.
package org.cybergarage.upnp;

public class Device {
}
