/*
 * View callback that receives a submitted share's text, picture fields, counts and favoured state.
 */
package com.obrovan.test;

public interface ShareListener extends BaseView{
    void onSubmit(
            String title,
            String content,
            String picOriginal,
            String picLink,
            String last,
            int top,
            int favor,
            boolean favored
    );

}
