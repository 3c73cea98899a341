// Stands in for datatransport's ClientHealthMetricsStore as MultiCallback names it (persistence.*); only its type is used.
package persistence

interface ClientHealthMetricsStore
