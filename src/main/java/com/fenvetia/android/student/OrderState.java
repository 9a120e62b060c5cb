/*
 * Lists six order states: three plain ones and three TRY_-prefixed counterparts.
 */
package com.fenvetia.android.student;

public enum OrderState {
    SUBMIT, CONFIRM, FINISH // 普通课程
    , TRY_SUBMIT, TRY_CONFIRM, TRY_FINISH
    // 试听课程
}
