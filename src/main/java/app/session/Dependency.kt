/*
 * Pairs a countdown latch with an optional, reassignable h_2 subscriber.
 */
package app.session

import u9.h_2

import java.util.concurrent.CountDownLatch

data class Dependency(
    val latch: CountDownLatch,
    var subscriber: h_2? = null,
)
