/*
 * Empty interface that specializes GenericAdListener with Object as its type argument.
 */
package app.ads.config;

public interface RewardAdListener extends GenericAdListener<Object> {
}
