/* Stand-in for the mobile SDK's identity-check submit request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.checkinfo.model;

public class ModifyCheckInfoRequestPara {
    private final CheckInfoBean info;

    public ModifyCheckInfoRequestPara(CheckInfoBean info) {
        this.info = info;
    }

    public CheckInfoBean getInfo() {
        return info;
    }
}
