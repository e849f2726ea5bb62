/*
 * Calls the rush page makes: load the rounds, then select one by position and round string.
 */
package com.bravitor.shoppingguide.presenter.fpresenter.contract;

public interface DdqPresenter {

    void loadRounds();

    void selectRound(int position, String round);
}
