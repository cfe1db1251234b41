/*
 * Declares the contract for a peer-to-peer scheduler: it loads media segments, manages peers over
 * DataChannel, exchanges playlists with peers and exposes traffic counters and a statistics
 * listener.
 */
package com.alravo.core.p2p

import com.alravo.core.segment.SegmentBase

interface Scheduler {
    /**
     * The return type is nullable, so callers must handle a null result instead of a segment.
     */
    fun loadSegment(segment: SegmentBase): SegmentBase?

    fun requestPeers()
    fun addPeer(channel: DataChannel, options: com.google.gson.n)
    fun handshakePeer(channel: DataChannel)
    fun breakOffPeer(channel: DataChannel)

    fun getPlaylistFromPeer(url: String): com.alravo.core.abs.a?
    fun broadcastPlaylist(streamUri: String, playlist: String, idleCtr: Long)
    fun getInactivePeers(): List<DataChannel>

    fun getPeersNum(): Int
    fun getPeers(): List<DataChannel>
    fun isSeed(): Boolean
    fun getLoadingSN(): Long
    fun getMediaLoadTs(): Long

    fun getP2pListener(): P2pStatisticsListener?
    fun setP2pListener(listener: P2pStatisticsListener?)

    /**
     * Each traffic counter has a getter and a matching method that takes the amount to subtract
     * from it.
     */
    fun getP2pDownloaded(): Int
    fun decreP2pDownloadedBy(value: Int)
    fun getP2pUploaded(): Int
    fun decreP2pUploadedBy(value: Int)
    fun getHttpDownloaded(): Int
    fun decreHttpDownloadedBy(value: Int)
    fun getMediaRequests(): Int
    fun decreMediaRequestsBy(value: Int)

    fun getStreamingType(): String

    fun destroy()
}
