/*
 * Declares empty presenter and view interfaces that define no behaviour.
 */
package com.mitebex.mobile1.information.ui.home.vm;

public class InfoContract {

    public interface IInfoPresenter {
    }

    public interface IInfoView {

    }

}
