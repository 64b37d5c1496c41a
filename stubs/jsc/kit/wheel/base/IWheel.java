// Stand-in for jsc.kit WheelView's item interface (not served): the text a wheel shows for an item.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
