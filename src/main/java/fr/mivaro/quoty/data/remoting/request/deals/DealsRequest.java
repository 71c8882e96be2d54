/*
 * Declares a request type with no fields or behavior of its own.
 */
package fr.mivaro.quoty.data.remoting.request.deals;

public class DealsRequest {
}
