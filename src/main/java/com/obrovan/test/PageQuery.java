/*
 * Paging request fields serialized under the JSON keys current, size and userId; as uninitialized
 * primitives, all three default to 0.
 */
package com.obrovan.test;

public class PageQuery {

  @JsonField("current")
  private int current;
  @JsonField("size")
  private int size;

  @JsonField("userId")
  private long userId;


  public int getCurrent() {
    return current;
  }

  public int getSize() {
    return size;
  }

  public long getUserId() {
    return userId;
  }

  public void setCurrent(int current) {
    this.current = current;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

}
