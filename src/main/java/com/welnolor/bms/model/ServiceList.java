package com.welnolor.bms.model;

/**
 * One page of services.
 */
public class ServiceList extends BasePagingData<ServiceInfo> {
}
