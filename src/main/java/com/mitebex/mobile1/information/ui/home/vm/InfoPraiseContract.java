/*
 * Declares the empty presenter interface that InfoPraisePresenter implements.
 */
package com.mitebex.mobile1.information.ui.home.vm;

public class InfoPraiseContract {
    public interface IInfoPraisePresenter {}
}
