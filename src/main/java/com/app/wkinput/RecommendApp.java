/*
 * Plain holder for one recommended app parsed from the recommendation list reply.
 */
package com.app.wkinput;

class RecommendApp {
	String id;
	String iconUrl;
	String downloadUrl;
	String title;
}
