/*
 * Holds a room state snapshot of eight fields with getters and setters and no logic. Flags such as
 * isAdmin, privateChat and speakStatus are kept as strings exactly as set, with no parsing or
 * defaults, so callers decide what the values mean.
 */
package com.obrovan.test;

import java.util.List;

public class RoomStateEvent
{
    /**
     * Starts at 0 until set, while the string fields start null.
     */
    private int count;
    private String isAdmin;
    private String isCustomerService;
    private String privateChat;
    /**
     * The list reference is stored and returned as is, so changes made through getRspMap show up
     * in this object.
     */
    private List<GroupRspItem> rspMap;
    private String signFlag;
    private String speakStatus;
    private String userCode;

    public int getCount()
    {
        return count;
    }
    public String getIsAdmin()
    {
        return isAdmin;
    }
    public String getIsCustomerService()
    {
        return isCustomerService;
    }
    public String getPrivateChat()
    {
        return privateChat;
    }
    public List<GroupRspItem> getRspMap()
    {
        return rspMap;
    }
    public String getSignFlag()
    {
        return signFlag;
    }
    public String getSpeakStatus()
    {
        return speakStatus;
    }
    public String getUserCode()
    {
        return userCode;
    }
    public void setCount(int count)
    {
        this.count = count;
    }
    public void setIsAdmin(String isAdmin)
    {
        this.isAdmin = isAdmin;
    }
    public void setIsCustomerService(String isCustomerService)
    {
        this.isCustomerService = isCustomerService;
    }
    public void setPrivateChat(String privateChat)
    {
        this.privateChat = privateChat;
    }
    public void setRspMap(List<GroupRspItem> rspMap)
    {
        this.rspMap = rspMap;
    }
    public void setSignFlag(String signFlag)
    {
        this.signFlag = signFlag;
    }
    public void setSpeakStatus(String speakStatus)
    {
        this.speakStatus = speakStatus;
    }
    public void setUserCode(String userCode)
    {
        this.userCode = userCode;
    }
}
