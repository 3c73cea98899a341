/*
 * Supplies random values from the calling thread's own ThreadLocalRandom, so threads never share
 * one generator.
 */
package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSourceBase

public class ThreadLocalRandomSource : RandomSourceBase() {

    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun getRandom(): Random =
        ThreadLocalRandom.current()
}
