package fr.mivaro.quoty.data.remoting.samples;

import fr.mivaro.quoty.data.remoting.request.deals.DealsRequest;

/**
 * The same empty body as DealsRequest.
 */
public class SamplesRequest extends DealsRequest {
}
