package com.welnolor.bms.ui.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Marks the status values passed to setLoadingStatus
 @Retention(RetentionPolicy.SOURCE)
public @interface LoadingStatus {
}
