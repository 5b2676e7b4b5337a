package com.welnolor.bms.ui.adapter.viewholde;

/**
 * Binds the view fields by id, as the list's row does.
 */
public class ReinmbursementOfClientItem$$ViewBinder<T extends ReinmbursementOfClientItem> extends ReinmbursementItem$$ViewBinder<T> {
}
