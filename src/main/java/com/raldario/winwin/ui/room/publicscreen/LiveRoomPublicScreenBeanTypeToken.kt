/*
 * Holds LiveRoomPublicScreenBean as a Gson TypeToken for parsing public-screen payloads.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.google.gson.reflect.TypeToken
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean

internal class LiveRoomPublicScreenBeanTypeToken : TypeToken<LiveRoomPublicScreenBean>()
