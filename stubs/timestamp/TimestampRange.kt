// Stands in for Firebase Timestamp's validateRange (private in firebase-common): nanoseconds within a second, seconds
// within the years 1 to 9999.
package timestamp

internal fun requireRange(nanoseconds: Int, seconds: Long) {
    require(nanoseconds in 0..999_999_999) { "Timestamp nanoseconds out of range: $nanoseconds" }
    require(seconds in -62_135_596_800L..253_402_300_799L) { "Timestamp seconds out of range: $seconds" }
}
