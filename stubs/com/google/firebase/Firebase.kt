// Stands in for com.google.firebase.Firebase (firebase-common; not served here): the receiver of the
// `Firebase.analytics` accessor.
package com.google.firebase

object Firebase
