package com.obrovan.test;

import java.util.List;

/** The chat ranking tab, as its presenter drives it. */
public interface RankingView {
    void showEmptyView();

    void showRankingList(List<ChatRankItem> list);
}
