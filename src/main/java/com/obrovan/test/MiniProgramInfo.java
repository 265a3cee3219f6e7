/*
 * Carries four strings, xiaochengxuid, appid, tokenid and lujing, each with a plain getter and
 * setter and no checks, so a field that was never set reads as null.
 */
package com.obrovan.test;

public class MiniProgramInfo {
    private String xiaochengxuid;

    private String appid;

    private String tokenid;

    private String lujing;

    public String getXiaochengxuid(){
        return this.xiaochengxuid;
    }

    public void setXiaochengxuid(String xiaochengxuid){
        this.xiaochengxuid = xiaochengxuid;
    }

    public String getAppid(){
        return this.appid;
    }

    public void setAppid(String appid){
        this.appid = appid;
    }

    public String getTokenid(){
        return this.tokenid;
    }

    public void setTokenid(String tokenid){
        this.tokenid = tokenid;
    }

    public String getLujing(){
        return this.lujing;
    }

    public void setLujing(String lujing){
        this.lujing = lujing;
    }
}
