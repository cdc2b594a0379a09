package com.altania.devicemanager;

interface IContainerPolicy {
}
