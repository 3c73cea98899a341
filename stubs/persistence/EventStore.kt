// Stands in for datatransport's EventStore as MultiCallback names it (persistence.*); only its type is used.
package persistence

interface EventStore
