/*
 * Reuses BonusGroupAdapter's row handling and adapts its ItemActionListener to a two-method
 * interface. A row click becomes onItemDetail and the delete action becomes onItemEdit, each with
 * the same position.
 */
package com.obrovan.test;

/**
 * The agent's promotion links: a tap on a card opens its detail, its second card edits it.
 */
public class ExtensionAdapter extends BonusGroupAdapter {

    public interface OnItemActionListener {
        void onItemDetail(int position);

        void onItemEdit(int position);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        setListener(new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemDetail(position);
            }

            @Override
            public void onDelete(int position) {
                listener.onItemEdit(position);
            }
        });
    }
}
