/*
 * Holds one track's name, audio URL and image URL; serializable.
 */
package com.garrilix.gncdw.player.music

import java.io.Serializable

data class MusicData(
    val musicName: String,
    val musicUrl: String,
    val imageUrl: String
) : Serializable
