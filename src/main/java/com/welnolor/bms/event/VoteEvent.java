/*
 * Immutable event that carries the id of a single vote.
 */
package com.welnolor.bms.event;

public class VoteEvent {
    public final String voteId;

    public VoteEvent(String voteId) {
        this.voteId = voteId;
    }
}
