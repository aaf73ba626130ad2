/*
 * Declares a class with no properties, so an instance carries no response data.
 */
package tv.galterio.data.response.homeFragResponse

class FollowUnFollowResponse
