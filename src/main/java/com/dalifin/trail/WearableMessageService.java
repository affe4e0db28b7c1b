package com.dalifin.trail;

/** The data-layer listener service that the watch's messages reach; TaskRunnable kind 25 handles them. */
public class WearableMessageService extends m3.e.ListenerService {
}
