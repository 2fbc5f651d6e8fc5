package com.gallalio.commerce.entities;

/*注册id的实体*/
public class RegisterIdEntity {
}
