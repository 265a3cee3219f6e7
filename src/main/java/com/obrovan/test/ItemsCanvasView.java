/*
 * Custom View that paints a shared list of frames in list order. setItems must run before the
 * first onDraw, which locks the list for the whole loop.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

class ItemsCanvasView extends View {
  private ArrayList<AnimationFrameBase> items;

  public ItemsCanvasView(Context context) {
    super(context);
  }

  public void setItems(ArrayList<AnimationFrameBase> items) {
    this.items = items;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    synchronized (items) {
      for (int i = 0; i < items.size(); i++) {
        items.get(i).draw(canvas);
      }
    }
  }
}
