package com.gallalio.commerce.entities;

/* 接受的推送*/
public class ReceivedPushEntity {
}
