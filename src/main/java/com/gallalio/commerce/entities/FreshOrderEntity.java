package com.gallalio.commerce.entities;

/* 最新订单*/
public class FreshOrderEntity {
}
