/*
 * Runs WorldCupHttpService against the BackendRule backend: today's matches arrive through
 * MatchListListener, a prediction is posted through PredictionListener, and a second fetch shows
 * it as the first match's myPrediction. Callbacks store their results in fields that waitUntil
 * polls; each failure callback throws through error(), so the test fails with the service's
 * message.
 */
package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.waitUntil

/** Today's matches are listed; a posted prediction comes back with them. */
@RunWith(RobolectricTestRunner::class)
class WorldCupHttpServiceTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Set by the listener when a list arrives and cleared before the second fetch, so each wait
     * sees only new results.
     */
    private var matches: JsonArray? = null
    private var saved: String? = null

    private val matchListener = object : WorldCupHttpService.MatchListListener {
        override fun onMatchListLoaded(matches: JsonArray) { this@WorldCupHttpServiceTest.matches = matches }

        // error() throws IllegalStateException with the message.
        override fun onMatchListFailed(message: String) = error(message)
    }

    @Test
    fun listsTodaysMatchesAndKeepsAPrediction() {
        CartFixtures.signIn(backend.url)
        WorldCupHttpService().getTodaysMatches(matchListener)
        waitUntil { matches != null }
        assertEquals(listOf("Brazil", "Portugal"), matches!!.map { it.asJsonObject.get("teamA").asString })

        // Match 1 predicted 2 to 0; the 2 is what the second fetch must return.
        val params = RequestParams().apply { put("matchId", 1); put("teamAScore", 2); put("teamBScore", 0) }
        WorldCupHttpService().addPredictions(params, object : WorldCupHttpService.PredictionListener {
            override fun onPredictionSaved(response: String) { saved = response }

            override fun onPredictionFailed(message: String) = error(message)
        })
        waitUntil { saved != null }
        // Cleared so the next wait ends only on the list fetched after the prediction.
        matches = null
        WorldCupHttpService().getTodaysMatches(matchListener)
        waitUntil { matches != null }
        assertEquals(2, matches!![0].asJsonObject.getAsJsonObject("myPrediction").get("teamAScore").asInt)
    }
}
