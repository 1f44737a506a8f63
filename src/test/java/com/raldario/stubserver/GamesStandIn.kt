package com.raldario.stubserver

import com.google.gson.JsonParser

/** The server stand-in as the game and live-hall tests use it; in this package to set a route's answer. */
object GamesStandIn {
    val server: StubServer get() = CoreStandIn.server

    /** Adds a game of [brand] (the platform its start config names). */
    fun addGame(id: String, brand: String) {
        server.store.games.add(JsonParser.parseString("""{"id":"$id","name":"Game $id","category":"CASUAL","brand":"$brand"}"""))
    }

    /** Makes [route] ("GET /path") answer [json] as its data. */
    fun answer(route: String, json: String) {
        server.on(route) { JsonParser.parseString(json) }
    }
}
