/*
 * Orders channels by name, ascending; compareValues puts a null name first.
 */
package com.pelrorex.live.cricket.tv.channels

import com.pelrorex.live.cricket.tv.models.Channel

object ChannelNameComparator : Comparator<Channel> {
    override fun compare(a: Channel, b: Channel): Int = compareValues(a.name, b.name)
}
