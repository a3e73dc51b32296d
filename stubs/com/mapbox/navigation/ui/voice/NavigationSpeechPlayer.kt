// Stand-in for the Mapbox Navigation SDK v1 (com.mapbox.navigation), which the registry does not serve: plain
// holders that keep what they are told; nothing is downloaded or spoken.
package com.mapbox.navigation.ui.voice

import android.content.Context
import com.mapbox.api.directions.v5.models.VoiceInstructions
import okhttp3.Cache

/** Would fetch spoken instructions from Mapbox; here it only keeps its arguments. */
class VoiceInstructionLoader(val context: Context, val accessToken: String?, val cache: Cache)

/** The player settings: language and whether Mapbox voice is used. */
class SpeechPlayerProvider private constructor(
    val context: Context,
    val language: String,
    val voiceLanguageSupported: Boolean,
    val voiceInstructionLoader: VoiceInstructionLoader
) {
    class Builder(
        private val context: Context,
        private val language: String,
        private val voiceLanguageSupported: Boolean,
        private val voiceInstructionLoader: VoiceInstructionLoader
    ) {
        fun build(): SpeechPlayerProvider =
            SpeechPlayerProvider(context, language, voiceLanguageSupported, voiceInstructionLoader)
    }
}

/** Records each announcement it is asked to play in [announcements] (not after onDestroy). */
class NavigationSpeechPlayer(val speechPlayerProvider: SpeechPlayerProvider) {

    private val played = mutableListOf<String>()

    val announcements: List<String>
        get() = played.toList()

    var isDestroyed = false
        private set

    fun play(voiceInstructions: VoiceInstructions) {
        if (isDestroyed) return
        voiceInstructions.announcement()?.let { played += it }
    }

    fun onDestroy() {
        isDestroyed = true
    }
}
