// Stand-in for the Chartboost SDK's StartError (ad service, not available here).
package com.chartboost.sdk.events;

public class StartError {
}
