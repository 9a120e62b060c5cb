package com.fenvetia.android.app.constant;

/**
 * Fields of the identity check.
 */
public enum AuthField {
    /** Real name, or the legal person of an agency. */
    REALNAME,
    /** ID card number. */
    IDCARD,
    /** Parent's name, or the organisation name of an agency. */
    PARENT_REALNAME,
    /** Parent's ID card number. */
    PARENT_ID,
    /** ID card pictures. */
    UPLOAD_ID,
    /** Education certificate pictures (business licence for an agency). */
    UPLOAD_EDUCATION_CERTIFICATE,
    /** Teacher card pictures. */
    UPLOAD_TEACHER_CARD,
    /** Specialty certificate pictures. */
    UPLOAD_SPECIALTY
}
