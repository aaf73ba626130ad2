/*
 * Holds mutable month and date strings; as a plain class, instances compare by identity.
 */
package tv.galterio.data.response.monetizeFeature

class Previous(var month:String,var date:String)
