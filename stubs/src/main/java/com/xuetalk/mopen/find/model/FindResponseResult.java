/* Stand-in for the mobile SDK's find-list answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.find.model;

import java.util.List;

public class FindResponseResult {
    private List<FindBean> faxian;

    public List<FindBean> getFaxian() {
        return faxian;
    }
}
