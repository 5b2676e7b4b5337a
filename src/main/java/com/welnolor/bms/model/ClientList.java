package com.welnolor.bms.model;

/**
 * One page of clients.
 */
public class ClientList extends BasePagingData<ClientInfo> {
}
