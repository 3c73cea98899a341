// Stands in for Crashlytics' Remote Config rollouts subscriber (not served); only its type is used.
package app.dispatch2

interface RolloutsSubscriber
