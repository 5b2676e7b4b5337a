package com.welnolor.bms.model;

/**
 * One page of documents.
 */
public class DocumentList extends BasePagingData<DocumentInfo> {
}
