package com.tuyasmart.stencil.event;

import unnamed.PageCloseEventBus;

/** A screen that closes when a PageCloseEventBus is posted on TuyaSdk's event bus. */
public interface PageCloseEvent {
    void onEvent(PageCloseEventBus eventBus);
}
