/*
 * Plain mutable holder of four string settings for a chat room, reached only through paired
 * getters and setters that do no checks, so any field may be null.
 */
package com.obrovan.test;

public class ChatRoomConfig{
    /**
     * Every field starts null, and each setter stores its argument as given, null included.
     */
    private String bankLevel;
    private String rongyunChatId;
    private String speechMode;
    private String type;

    public String getBankLevel() {
                return this.bankLevel;
            }

    public String getRongyunChatId() {
                return this.rongyunChatId;
            }

    public String getSpeechMode() {
                return this.speechMode;
            }

    public String getType() {
                return this.type;
            }

    public void setBankLevel(String bankLevel) {
                this.bankLevel = bankLevel;
            }

    public void setRongyunChatId(String rongyunChatId) {
                this.rongyunChatId = rongyunChatId;
            }

    public void setSpeechMode(String speechMode) {
                this.speechMode = speechMode;
            }

    public void setType(String type) {
                this.type = type;
            }
}
